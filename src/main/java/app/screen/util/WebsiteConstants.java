package app.screen.util;

import java.util.ArrayList;

public class WebsiteConstants
{

    public static String websiteUrl;

    static
    {
        new ArrayList<>();
        // Set once when the class is first loaded; the field stays reassignable.
        WebsiteConstants.websiteUrl = "https://studio.example/";
    }

}
