/*
 * An empty LitePal model class: it extends LitePalSupport and adds no fields or methods.
 */
package com.bratatia.filedownload;

import org.litepal.crud.LitePalSupport;

class ASD extends LitePalSupport {
}
