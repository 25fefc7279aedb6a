/*
 * Pairs a File with an existence flag that is stored as given, not checked against the disk.
 */
package com.jalvivel.model

import java.io.File

data class FileExistPojo(var mFile: File, var isExists: Boolean)
