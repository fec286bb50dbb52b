/*
 * Immutable role snapshot passed to upRole. BRSdkChannel stores the last one so that the later
 * result report can hand the same object back to the game listener.
 */
package com.welvolor.android.bean;

/**
 * 角色信息
 */
public class BRSdkRole {
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String serverId;

    public BRSdkRole(String roleId, String roleName, int roleLevel, String serverId) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }
}
