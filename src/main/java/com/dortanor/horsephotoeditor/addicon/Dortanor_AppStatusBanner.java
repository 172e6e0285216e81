package com.dortanor.horsephotoeditor.addicon;

import com.dortanor.horsephotoeditor.adsbanner.Dortanor_AppStatus;

/**
 * The banner code's name for Dortanor_AppStatus.
 */
public class Dortanor_AppStatusBanner extends Dortanor_AppStatus {
}
