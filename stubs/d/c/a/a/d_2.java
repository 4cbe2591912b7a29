// Stand-in for the fancy alert dialog library's icon visibility (kept under its shrunk name
// d.c.a.a.d_2): Visible shows the icon.
package d.c.a.a;

public enum d_2 {
    Visible
}
