// Stand-in for the CF alert dialog library's button style (kept under its shrunk name d.a.a.a.n).
package d.a.a.a;

public enum n {
    POSITIVE
}
