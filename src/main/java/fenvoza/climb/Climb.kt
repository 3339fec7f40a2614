package fenvoza.climb

import org.bukkit.GameMode
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector

class Climb : JavaPlugin(), Listener {

    override fun onEnable() {
        // Register events
        server.pluginManager.registerEvents(this, this)
    }

    override fun onDisable() {
    }

    @EventHandler
    fun onPlayerMove(event: PlayerMoveEvent) {
        val player = event.player

        // Creative and spectator are skipped so this listener never revokes the flight those modes
        // grant.
        if (player.gameMode == GameMode.CREATIVE || player.gameMode == GameMode.SPECTATOR) {
            return
        }

        val isNextToWall = hasAdjacentSolidBlock(player)

        // If the player is on the ground, disable flight if it was previously enabled.
        if (player.isOnGround) {
            if (player.allowFlight) {
                player.allowFlight = false
                player.isFlying = false
            }
        } else {
            // If the player is in the air and touching a wall, enable flight.
            if (isNextToWall) {
                player.allowFlight = true
                // allowFlight must be true before isFlying is set to true, because Bukkit rejects
                // flying without it.
                player.isFlying = true
            } else if (player.allowFlight) {
                // If the player is in the air but not near a wall, disable flight.
                player.allowFlight = false
                player.isFlying = false
            }
        }
    }

    // A helper function to check if the player is colliding with a solid block.
    private fun hasAdjacentSolidBlock(player: Player): Boolean {
        val location = player.location
        // A small value to check within the block space, but not exactly on the border.
        val checkRadius = 0.4

        // Check adjacent blocks
        val offsets = listOf(
            Vector(checkRadius, 0.0, 0.0), // East
            Vector(-checkRadius, 0.0, 0.0), // West
            Vector(0.0, 0.0, checkRadius), // South
            Vector(0.0, 0.0, -checkRadius)  // North
        )

        // Each probe sits 0.4 from the player's centre, just past the 0.3 half-width. For example,
        // a player at x=10.65 probes x=11.05, which is block 11.
        return offsets.any { offset ->
            // Create a new location for each check point relative to the player
            val checkLocation = location.clone().add(offset)
            // A wall at head height counts too. At y=64.0 the blocks checked are at y 64 and 65.
            val checkLocationUp = checkLocation.clone().add(0.0, 1.0, 0.0) // Check one block up as well

            // Check if the block at the offset is a solid block (like a wall)
            val world = location.world ?: return@any false
            world.getBlockAt(checkLocation).type.isSolid || world.getBlockAt(checkLocationUp).type.isSolid
        }
    }
}
