/*
 * An empty type with no fields, so instances carry nothing beyond their type.
 */
package com.melvabex.joke.jokemodule.data.event;

public class HomeShowNoWifiAutoPlaySwitchEvent {
}
