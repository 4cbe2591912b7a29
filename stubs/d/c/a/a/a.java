// Stand-in for the fancy alert dialog library's animation choice (kept under its shrunk name
// d.c.a.a.a): POP opens the dialog with the platform's dialog animation.
package d.c.a.a;

public enum a {
    POP
}
