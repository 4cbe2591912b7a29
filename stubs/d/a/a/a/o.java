// Stand-in for the CF alert dialog library's dialog style (kept under its shrunk name d.a.a.a.o):
// ALERT, a centred alert dialog.
package d.a.a.a;

public enum o {
    ALERT
}
