// Stand-in for the game's chunk ticket type.
package net.minecraft.server.level;

public record TicketType(long timeout, int flags) {
}
