/*
 * Rejects a missing java.version or one starting with 1.5 or 1.6. Anything else, such as 1.7.0_80
 * or 11.0.2, counts as supported.
 */
package solvato;

public final class JavaVersions {
    
    public static boolean isSupportedJavaVersion(){
        String vm = System.getProperty("java.version");
        if(vm == null || vm.startsWith("1.5") || vm.startsWith("1.6")){
            return false;
        }
        else{
            return true;
        }
    }
    
}
