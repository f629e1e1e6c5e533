/*
 * Rebuilds chat messages containing @ with coloured mentions, sends them to each online player
 * itself and cancels the original event. Mentioned players, or everyone but the sender for @all,
 * hear the configured sound unless config or Main.disabled turns it off.
 */
package me.alrenex.playertag.events;

import java.util.ArrayList;

import me.alrenex.playertag.Main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EVNT_PlayerChat implements Listener {
	
	@EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e) {
		boolean all = false;
		ArrayList<String> replacements = new ArrayList<String>();
		ArrayList<Player> players = new ArrayList<Player>();
    	if(!e.isCancelled() && e.getMessage().contains("@")){
    		String msg = e.getMessage();
    		// Collects distinct words starting with @, so the same token is handled only once.
    		for(String part : msg.split(" ")){
    			if(part.startsWith("@") && !replacements.contains(part)){
    				replacements.add(part);
    			}
    		}
    		msg = Main.cfg.getString("messages.PLAYER-NAME").replaceAll("&", "§").replaceAll("%NAME%", e.getPlayer().getName()) + "§f " + msg;
    		for(String s : replacements){
    			// Keeps only letters, digits and underscore, so "@Steve!" becomes "@Steve"; the
    			// name lookup may then add null when no online player matches.
    			s = s.replaceAll("[^A-Za-z0-9_]", "");
    			s = "@" + s;
    			if(!s.equalsIgnoreCase("@all")){
    			players.add(Bukkit.getServer().getPlayer(s.substring(1)));
    			}else{
    				all = true;
    			}
    			// The mention is coloured only where it stands as a whole word.
    			msg = msg.replaceAll(s + "\\b", Main.cfg.getString("messages.PT-COLOR").replaceAll("&", "§") + s + "§r");
    		}
    	if(!all){
    		for(Player p : Bukkit.getServer().getOnlinePlayers()){
    			p.sendMessage(msg);
    			if(players.contains(p) && Main.cfg.getBoolean("sound.PLAY") && !Main.disabled.contains(p)){
    				p.playSound(p.getLocation(), Sound.valueOf(Main.cfg.getString("sound.TYPE")), 5, 1);
    			}
    		}
    	}else{
    		for(Player p : Bukkit.getServer().getOnlinePlayers()){
				if(p == e.getPlayer()){
					p.sendMessage(msg);
				}else{
				// Each other player sees @all replaced by their own name, case-insensitively.
				p.sendMessage(msg.replaceAll("(?i)@all", "@" + p.getName()));
				if(Main.cfg.getBoolean("sound.PLAY") && !Main.disabled.contains(p)){
    				p.playSound(p.getLocation(), Sound.valueOf(Main.cfg.getString("sound.TYPE")), 5, 1);
    			}
				}
			}
    	}
    		// Cancelled because the message was already sent by hand above.
    		e.setCancelled(true);
    	}
    }
}
