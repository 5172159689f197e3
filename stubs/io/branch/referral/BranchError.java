// Stand-in for the Branch SDK's BranchError in this project: carries a message. The stand-in
// never reports errors itself.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
