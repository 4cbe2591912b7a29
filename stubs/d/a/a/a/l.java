// Stand-in for the CF alert dialog library's button alignment (kept under its shrunk name
// d.a.a.a.l).
package d.a.a.a;

public enum l {
    JUSTIFIED
}
