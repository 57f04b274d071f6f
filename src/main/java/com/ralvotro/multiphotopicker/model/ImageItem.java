package com.ralvotro.multiphotopicker.model;

import java.io.Serializable;

/**
 * One picked photo: the path of its file on the device. Serializable, because screens pass lists
 * of them in Intent extras ("image_list").
 */
public class ImageItem implements Serializable {
	public String sourcePath;
}
