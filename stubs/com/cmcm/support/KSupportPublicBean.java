// Stand-in for the host's report client (com.cmcm.support): the public fields of a report.
package com.cmcm.support;

public class KSupportPublicBean {
}
