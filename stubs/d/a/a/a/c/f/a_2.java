// Stand-in for the China Telecom one-click SDK's token cache (obfuscated name; not served by any registry).
package d.a.a.a.c.f;


public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 g() {
        return INSTANCE;
    }

    /** No telecom pre-login token is cached here. */
    public String b() {
        return null;
    }
}
