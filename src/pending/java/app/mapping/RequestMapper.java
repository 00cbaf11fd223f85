/*
 * Turns a SourceRequest into an immutable list: it prepares the request, reads the entries of its
 * config, and runs them through NavigationModel.transform with a fresh FilePathBuilder. A static
 * helper passes levels 1 to 4 through unchanged.
 */
package app.mapping;

import app.player.SourceRequest;

import app.filepath.FilePathBuilder;
import app.filepath.FilePathConfig;

import com.google.common.collect.ImmutableList;

import app.model.NavigationModel;

public final class RequestMapper implements app.profile.SaveProfileSettingsAction {
    
    /**
     * Values outside 1 to 4 end in a NullPointerException.
     */
    public static int toLevel(int logLevel) {
        switch (logLevel) {
            default:
                throw null;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
    }
    
    @Override
    public Object apply(Object obj) {
        SourceRequest request = (SourceRequest) obj;
        request.prepare();
        FilePathConfig config = request.config;
        FilePathBuilder builder = new FilePathBuilder();
        // copyOf returns an unmodifiable list whatever kind of list transform hands back.
        return ImmutableList.copyOf(NavigationModel.transform(config.entries, builder));
    }
    
}
