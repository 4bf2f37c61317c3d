/*
 * A serializable type with no fields; JokeDetailActivity refreshes its pager adapter when it
 * receives one.
 */
package com.melvabex.joke.jokemodule.data.event;

import java.io.Serializable;

public class JokeDetailListChangeEvent implements Serializable {
}
