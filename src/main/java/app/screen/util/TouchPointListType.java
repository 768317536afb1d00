/*
 * Gson type token that captures ArrayList<TouchPointModel> for generic list (de)serialization.
 */
package app.screen.util;

import java.util.ArrayList;

import snap.touch.lock.screen.phototouchpass.model.TouchPointModel;

public final class TouchPointListType extends com.google.gson.reflect.TypeToken<ArrayList<TouchPointModel>>
{
}
