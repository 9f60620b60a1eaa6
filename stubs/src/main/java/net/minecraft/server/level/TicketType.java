// Stand-in for the game's chunk ticket type: how long a ticket lasts without renewal, and its flags.
package net.minecraft.server.level;

public record TicketType(long timeout, int flags) {
}
