// Stand-in for an obfuscated WeChat class (s74.f): a named request that cm.j runs; the module's Test traces its constructor.
package s74;

public class f {
    public final String name, args;

    public f(String name, String args) {
        this.name = name;
        this.args = args;
    }
}
