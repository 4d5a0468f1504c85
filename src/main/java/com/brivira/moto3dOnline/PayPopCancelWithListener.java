package com.brivira.moto3dOnline;

public class PayPopCancelWithListener extends PayPopCancelListener {
}
