package me.alrenex.playertag.cmds;

import me.alrenex.playertag.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_playertag implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Only players may toggle, since the disabled list holds Player objects; console and
		// command blocks get the no-permission message.
		if(sender instanceof Player && (sender.isOp() || sender.hasPermission("playertag.toggle")))
		{
			Player p = (Player) sender;
			if(args.length == 1){
			if("toggle".equals(args[0])){
				// A player in Main.disabled is skipped for the mention sound, so adding the player
				// turns the sound off.
				if(Main.disabled.contains(p)){
				    Main.disabled.remove(p);
					p.sendMessage(Main.cfg.getString("messages.SOUND-ENABLE").replaceAll("&", "§"));
				}else{	
				    Main.disabled.add(p);
					p.sendMessage(Main.cfg.getString("messages.SOUND-DISABLE").replaceAll("&", "§"));
				}
			}else{
				p.sendMessage(Main.cfg.getString("messages.PT-HOW-TO-USE").replaceAll("&", "§"));
			}
			}else{
				p.sendMessage(Main.cfg.getString("messages.PT-HOW-TO-USE").replaceAll("&", "§"));
			}
		}else{
			sender.sendMessage(Main.cfg.getString("messages.PT-NO-PERMISSION").replaceAll("&", "§"));
		}
		// Every call is handled here, so Bukkit prints no usage from plugin.yml.
		return true;
		
	}
}
