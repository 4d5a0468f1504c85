package com.brivira.moto3dOnline;

/** The online room's network client. */
public class NetClient {
}
