// Stand-in for the image loader's combined transformation (here centre crop plus rounded
// corners on the theme previews): taken and not applied, the ImageView's scale type crops.
package d.b.a.m;

public class n {
    public n(Object... transformations) {
    }
}
