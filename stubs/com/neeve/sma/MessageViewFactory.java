// Stand-in for the com.neeve platform, which no registry serves: creates the messages of one model.
package com.neeve.sma;

public interface MessageViewFactory {
    short getVfid();

    MessageView create(short type);
}
