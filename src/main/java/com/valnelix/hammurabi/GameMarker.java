package com.valnelix.hammurabi;

/**
 * The GameMarker is a marker interface.
 */

interface GameMarker {

    /* Marker Interface */

}
