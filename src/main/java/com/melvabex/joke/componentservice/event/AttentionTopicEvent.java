/*
 * Carries one public topic-attention flag; getAttentionTopic returns that same field, so reading
 * it directly or through the getter gives the same value.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

public class AttentionTopicEvent implements Serializable {

    public boolean attentionTopic;

    public AttentionTopicEvent(boolean attentionTopic) {
        this.attentionTopic = attentionTopic;
    }

    public boolean getAttentionTopic() {
        return attentionTopic;
    }
}
