/* Stand-in for the game's native library libmegjb: the Java code loads it and calls none of its functions. */
