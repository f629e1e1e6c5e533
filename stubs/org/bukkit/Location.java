// Bukkit API stand-in.
package org.bukkit;

/**
 * Holds no coordinates, unlike Bukkit's Location.
 */
public class Location {
}
