package ads.common.util.text;

/** Stand-in for the mediation SDK's string hiding: the text is handed back as it is. */
public class AdStrings {
    public static String decode(String text) {
        return text;
    }
}
