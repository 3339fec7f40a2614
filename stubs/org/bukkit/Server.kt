// Stand-in for the Bukkit server and world, with the start that plays the host's part.
package org.bukkit

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerMoveEvent
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector
import kotlin.math.floor

enum class GameMode { SURVIVAL, CREATIVE, SPECTATOR }

enum class Material(val isSolid: Boolean) { AIR(false), STONE(true) }

class Block(val type: Material)

class World(private val solid: Set<List<Int>>) {
    fun getBlockAt(at: Location) =
        Block(if (listOf(at.x, at.y, at.z).map { floor(it).toInt() } in solid) Material.STONE else Material.AIR)
}

class Location(val world: World?, val x: Double, val y: Double, val z: Double) {
    fun clone() = Location(world, x, y, z)

    fun add(v: Vector) = add(v.x, v.y, v.z)

    /**
     * Returns a new Location in this stub, while Bukkit's Location.add changes the location in
     * place and returns it.
     */
    fun add(x: Double, y: Double, z: Double) = Location(world, this.x + x, this.y + y, this.z + z)
}

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        listeners += listener
    }

    fun callEvent(event: Any) {
        for (listener in listeners) for (method in listener.javaClass.methods) {
            if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) {
                method.invoke(listener, event)
            }
        }
    }
}

class Server {
    val pluginManager = PluginManager()

    fun load() {
        // Reads only the main entry of plugin.yml and enables that class directly; a real Bukkit
        // server loads and enables plugins itself.
        val main = javaClass.getResource("/plugin.yml")!!.readText().substringAfter("main:").lines()[0].trim()
        val plugin = Class.forName(main).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.onEnable()
    }
}

fun main() {
    val server = Server()
    server.load()
    val world = World(setOf(listOf(11, 64, 10)))
    val player = Player(Location(world, 0.0, 64.0, 10.5))
    for ((x, onGround) in listOf(10.65 to true, 10.65 to false, 5.5 to false)) {
        player.location = Location(world, x, 64.0, 10.5)
        player.isOnGround = onGround
        server.pluginManager.callEvent(PlayerMoveEvent(player))
        println("x=$x onGround=$onGround allowFlight=${player.allowFlight} flying=${player.isFlying}")
    }
}
