// Stand-in for Google's native-ad templates style (NativeTemplateStyle of the nativetemplates module,
// which no registry serves): the text sizes a TemplateView is given.
package app.adapters;

public class TemplateStyle {
    public float primaryTextSize;
    public float secondaryTextSize;
    public float tertiaryTextSize;
    public float callToActionTextSize;
}
