/*
 * Fills, at class initialization, a table that gives five Worker.State values the integers 1 to 5
 * for switching.
 */
package kotlinx.coroutines.v2;

// Maps Worker.State ordinals to the case labels of a switch over the state.
public final class WorkerStateSwitchMap {
    /**
     * Indexed by ordinal; any state not set below keeps 0, which matches no label.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$v2$Worker$State = new int[Worker.State.values().length];
    static {
        // Ordinals are read when the class initializes, so reordering the enum keeps these labels.
        $SwitchMap$kotlinx$coroutines$v2$Worker$State[Worker.State.PARKING.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$v2$Worker$State[Worker.State.BLOCKING.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$v2$Worker$State[Worker.State.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$v2$Worker$State[Worker.State.RETIRING.ordinal()] = 4;
        $SwitchMap$kotlinx$coroutines$v2$Worker$State[Worker.State.TERMINATED.ordinal()] = 5;
    }
}
