/*
 * Stand-in for the native library msaoaidsec, which these machines lack: an empty shared library, built here
 * (app/pom.xml) into libmsaoaidsec.so so that the app's System.loadLibrary("msaoaidsec") finds it.
 */
