/*
 * Mixin that runs BetterCommandHistoryClient.onInputSent at the start of the chat screen's input
 * handler, so the mod sees each line the player submits before the game handles it.
 */
package com.renterex.bettercommandhistory.mixin;

import com.renterex.bettercommandhistory.BetterCommandHistoryClient;

import net.minecraft.client.gui.screens.ChatScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChatScreen.class)
public class ChatScreenInputMixin {
	// The game runs this when the player presses Enter in the chat screen.
	@Inject(method = "handleChatInput", at = @At("HEAD"))
	private void betterCommandHistory$saveInput(String message, boolean addToRecentChat, CallbackInfo ci) {
		BetterCommandHistoryClient.onInputSent(message);
	}
}
