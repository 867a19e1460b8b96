// Stand-in for the Unity mediation ad SDK, which is not served here: it lets the app's ad code run
// and reports at once that the ad was initialized, loaded, shown and closed.
package com.unity3d.mediation;

public class InitializationConfiguration {
    final IInitializationListener listener;

    InitializationConfiguration(IInitializationListener listener) {
        this.listener = listener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        IInitializationListener listener;

        public Builder setGameId(String gameId) {
            return this;
        }

        public Builder setInitializationListener(IInitializationListener listener) {
            this.listener = listener;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(listener);
        }
    }
}
