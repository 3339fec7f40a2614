// Stand-in for a Bukkit player.
package org.bukkit.entity

import org.bukkit.GameMode
import org.bukkit.Location

class Player(var location: Location) {
    var gameMode = GameMode.SURVIVAL
    var isOnGround = false
    var allowFlight = false
    var isFlying = false
}
