package unnamed;

public class RequestDescriber {
    public static String pageName;
}
