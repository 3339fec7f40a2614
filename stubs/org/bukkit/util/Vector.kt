// Stand-in for Bukkit's Vector.
package org.bukkit.util

class Vector(val x: Double, val y: Double, val z: Double)
