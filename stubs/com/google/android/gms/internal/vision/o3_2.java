package com.google.android.gms.internal.vision;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumSet;
import java.util.Map;

/** Stand-in for the options of the device's native barcode engine: by default every format. */
public class o3_2
{
	public final Map<DecodeHintType, ?> a = Map.of(DecodeHintType.POSSIBLE_FORMATS, EnumSet.allOf(BarcodeFormat.class));
}
