// Stand-in for the fancy alert dialog library's button callback (kept under its shrunk name
// d.c.a.a.c_2): a() runs when its button is clicked.
package d.c.a.a;

public interface c_2 {
    void a();
}
