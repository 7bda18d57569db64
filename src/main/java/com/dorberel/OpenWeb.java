/*
 * Callback that receives a banner whose link should be opened; implementations must be
 * serializable.
 */
package com.dorberel;

import com.dorberel.pojo.Banner;

import java.io.Serializable;

public interface OpenWeb extends Serializable {
    void openLink(Banner banner);
}
