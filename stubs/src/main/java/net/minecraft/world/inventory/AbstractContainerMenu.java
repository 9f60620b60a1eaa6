// Stand-in for the game's container menu.
package net.minecraft.world.inventory;

import java.util.*;

public class AbstractContainerMenu {
    protected final List<Slot> slots = new ArrayList<>();

    public Slot getSlot(int index) { return slots.get(index); }

    public void slotsChanged(int index) {
    }

    /** Sends changed slots to the client; the stand-in has no connection to send to. */
    public void broadcastChanges() {
    }
}
