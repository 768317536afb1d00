/*
 * Holds one website address string, assigned once by the static initializer.
 */
package app.screen.util;

public class WebsiteConstants
{

    public static String websiteUrl;

    static
    {
        WebsiteConstants.websiteUrl = "https://studio.example/";
    }

}
