// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java

import org.bukkit.Server

abstract class JavaPlugin {
    lateinit var server: Server

    open fun onEnable() {}

    open fun onDisable() {}
}
