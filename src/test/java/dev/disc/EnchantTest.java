/*
 * Checks two enchantment rules. Throwing rewrites the enchantments on the thrown copy. The anvil
 * refuses books the disc can't take or that clash with what it already has, while a sword still
 * takes sharpness.
 */
package dev.disc;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class EnchantTest extends GameTest {
    @Test
    void launchCapsKeenEdgeDropsCurveBesideHomingAndTurnsFlameIntoFireAspect() {
        // Keen edge 5 comes out capped at 3, and curve is dropped because homing is on the same
        // disc.
        var keen = throwDisc(disc("throwing_disc:keen_edge", 5, "throwing_disc:homing", 1, "throwing_disc:curve", 1));
        assertEquals(disc("throwing_disc:keen_edge", 3, "throwing_disc:homing", 1).enchantments.levels(), keen.getItem().enchantments.levels());
        var flame = throwDisc(disc("flame", 1));
        assertEquals(disc("fire_aspect", 1).enchantments.levels(), flame.getItem().enchantments.levels());
        // When the disc has both, the existing fire aspect 2 stays and flame adds nothing.
        var both = throwDisc(disc("flame", 1, "fire_aspect", 2));
        assertEquals(disc("fire_aspect", 2).enchantments.levels(), both.getItem().enchantments.levels());
    }

    @Test
    void anvilRefusesConflictsAndBooksTheDiscCannotTakeButLeavesOtherItemsAlone() {
        assertFalse(anvil(disc(), "throwing_disc:keen_edge").isEmpty());
        assertTrue(anvil(disc("throwing_disc:curve", 1), "throwing_disc:homing").isEmpty());
        assertTrue(anvil(disc(), "sharpness").isEmpty());
        assertFalse(anvil(new ItemStack(Items.IRON_SWORD), "sharpness").isEmpty());
    }

    /**
     * An empty result in slot 2 means the anvil refused; the book is always level 1.
     */
    private static ItemStack anvil(ItemStack left, String bookEnchantment) {
        var menu = new AnvilMenu();
        menu.getSlot(0).set(left);
        menu.getSlot(1).set(enchant(new ItemStack(Items.ENCHANTED_BOOK), bookEnchantment, 1));
        return menu.getSlot(2).getItem();
    }
}
