// Stand-in for the com.neeve platform, which no registry serves: creates an app's state.
package com.neeve.aep;

import com.neeve.sma.MessageView;

public interface IAepApplicationStateFactory {
    Object createState(MessageView message);
}
