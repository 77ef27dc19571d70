// Stand-in for the Minecraft client: plays the game from one command a line on standard input.
package net.minecraft.client;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Scanner;

import me.shedaniel.clothconfig2.api.ConfigBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.WorldData;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public final Gui gui = new Gui();
	private ServerData currentServer;
	private IntegratedServer singleplayerServer;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ServerData getCurrentServer() {
		return this.currentServer;
	}

	public IntegratedServer getSingleplayerServer() {
		return this.singleplayerServer;
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		Scanner input = new Scanner(System.in);
		for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("quit");) {
			INSTANCE.run(line.split(" ")[0], line.replaceFirst("^\\S+ ?", ""));
		}
		ClientLifecycleEvents.CLIENT_STOPPING.forEach(handler -> handler.onClientStopping(INSTANCE));
	}

	private void run(String command, String argument) throws ReflectiveOperationException {
		switch (command) {
			// A join or world command replaces the current scope and fires only JOIN, even from
			// inside another world, where the game would disconnect first; handlers get null in
			// place of the listener and sender that Fabric API passes.
			case "join", "world", "leave" -> {
				this.currentServer = command.equals("join") ? new ServerData(argument) : null;
				this.singleplayerServer = command.equals("world") ? new IntegratedServer(new WorldData(argument)) : null;
				if (command.equals("leave")) {
					ClientPlayConnectionEvents.DISCONNECT.forEach(handler -> handler.onPlayDisconnect(null, this));
				} else {
					ClientPlayConnectionEvents.JOIN.forEach(handler -> handler.onPlayReady(null, null, this));
				}
			}
			case "chat" -> new ChatScreen().handleChatInput(argument, true);
			case "recall" -> this.gui.hud.getChat().getRecentChat().forEach(System.out::println);
			case "config" -> {
				ConfigBuilder screen = (ConfigBuilder) FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
					.getModConfigScreenFactory().create(null);
				String[] values = argument.split(" ");
				for (int i = 0; i < values.length; i++) {
					screen.entries().get(i).setValue(Integer.parseInt(values[i]));
					System.out.println(screen.entries().get(i).label());
				}
				screen.save();
			}
		}
	}
}
