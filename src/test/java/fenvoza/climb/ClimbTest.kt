/*
 * Checks when the plugin that Server.load starts from plugin.yml lets a moving player fly: each
 * call builds a new Player, sends one PlayerMoveEvent and reads allowFlight and isFlying back.
 */
package fenvoza.climb

import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.entity.Player
import org.bukkit.event.player.PlayerMoveEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class ClimbTest {
    private val server = Server().apply { load() }
    /**
     * The only solid block is at 11, 65, 10, at head height beside a player standing at y 64 with
     * z 10.5.
     */
    private val wall = World(setOf(listOf(11, 65, 10)))

    // Sends one move of a player at x, 64, 10.5; returns its allowFlight and isFlying.
    private fun move(world: World?, x: Double, onGround: Boolean, flight: Boolean, mode: GameMode = GameMode.SURVIVAL): Pair<Boolean, Boolean> {
        val player = Player(Location(world, x, 64.0, 10.5))
        player.gameMode = mode
        player.isOnGround = onGround
        player.allowFlight = flight
        player.isFlying = flight
        server.pluginManager.callEvent(PlayerMoveEvent(player))
        return player.allowFlight to player.isFlying
    }

    @Test
    fun grantsFlightInTheAirBesideAWall() {
        assertEquals(true to true, move(wall, 10.65, false, false))
        assertEquals(false to false, move(null, 10.65, false, false))
    }

    @Test
    fun takesFlightBackButNotFromCreative() {
        assertEquals(false to false, move(wall, 10.65, true, true))
        // At x 5.5 the wall is over five blocks away, so flight set beforehand is expected to be
        // removed.
        assertEquals(false to false, move(wall, 5.5, false, true))
        assertEquals(true to true, move(wall, 10.65, true, true, GameMode.CREATIVE))
    }
}
