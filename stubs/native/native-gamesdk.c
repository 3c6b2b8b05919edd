/* Stand-in for the game SDK's native library: empty, so that System.loadLibrary finds it. */
